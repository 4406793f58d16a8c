#!/usr/bin/env python3
"""git merge driver for build/excluded-sources.txt (see .gitattributes): a file taken out of the list on
either side stays out, a line added on either side stays. Set up once per clone:
  git config merge.excluded.driver 'python3 build/merge-excluded.py %O %A %B'"""
import sys
def rows(f):
    return [l for l in open(f).read().splitlines() if l.strip()]
def key(l):
    return l.split('\t')[0]
base, ours, theirs = (rows(f) for f in sys.argv[1:4])
kb, ko, kt = ({key(l) for l in x} for x in (base, ours, theirs))
out = {}
for l in ours + theirs:
    k = key(l)
    if l.startswith('#') or (k in ko and k in kt) or (k in ko and k not in kb) or (k in kt and k not in kb):
        out.setdefault(k, l)
head = [l for k, l in out.items() if l.startswith('#')]
open(sys.argv[2], 'w').write('\n'.join(head + sorted((l for l in out.values() if not l.startswith('#')), key=key)) + '\n')
